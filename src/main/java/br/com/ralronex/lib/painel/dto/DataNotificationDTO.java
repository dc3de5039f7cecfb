/*
 * The payload a notification is published with: owner UUID, texts, type, link, a module and a
 * cidadao flag.
 */
package br.com.ralronex.lib.painel.dto;

import java.util.UUID;

import lombok.Data;

@Data
public class DataNotificationDTO {
    private UUID userId;
    private String message;
    private String messageDetail;
    private String type;
    private String link;
    private ModuloDTO modulo;
    private Boolean cidadao;
}
