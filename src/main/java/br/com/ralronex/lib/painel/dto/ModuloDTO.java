/*
 * A Lombok data holder of a UUID id and a name.
 */
package br.com.ralronex.lib.painel.dto;

import java.util.UUID;

import lombok.Data;

@Data
public class ModuloDTO {
    private UUID id;
    private String name;
}
