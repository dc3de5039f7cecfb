/*
 * A text and the UUID of the user it is pushed to; Lombok makes both constructors.
 */
package br.com.ralronex.lib.painel.dto;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class WebSocketMessage {
    private UUID userId;
    private String message;
}
