/*
 * A Lombok data holder pairing a UUID id with a name.
 */
package br.com.ralronex.console.dto;

import java.util.UUID;

import lombok.Data;

@Data
public class UsuarioDTO {
    private UUID id;
    private String name;
}
