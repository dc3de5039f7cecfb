/*
 * A notification as read back: its id, message, NEW or READED status, and creation time.
 */
package br.com.ralronex.lib.painel.dto;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.Data;

@Data
public class NotificationDTO {
    private UUID id;
    private String message;
    private NotificationStatus status;
    private LocalDateTime createOn;
}
