/*
 * Mutable notification record, with getters, setters and toString generated by Lombok, that
 * NotificationFeign.findAllBy deserializes each search result into.
 */
package br.com.ralronex.client.painel.dto;

import br.com.ralronex.lib.painel.dto.ModuloDTO;
import br.com.ralronex.lib.painel.dto.NotificationStatus;
import br.com.ralronex.lib.painel.dto.intf.NotificationSearch;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class NotificationSearchDTO implements NotificationSearch {
    private UUID id;
    private String message;
    private String messageDetail;
    private String type;
    private NotificationStatus status;
    private LocalDateTime createOn;
    /**
     * Boxed Boolean, so an absent value stays null rather than false.
     */
    private Boolean readed;
    private String link;
    private ModuloDTO modulo;
}
