/*
 * Fallback for NotificationWebSocketFeign that logs once when the bean is initialized and logs an
 * error in place of sending the message.
 */
package br.com.ralronex.client.painel.feign;

import br.com.ralronex.lib.painel.dto.WebSocketMessage;

import javax.annotation.PostConstruct;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class NotificationWebSocketFallback implements NotificationWebSocketFeign {

    @PostConstruct
    public void init() {
        log.info("Fallback ativado");
    }

    @Override
    public void webSocketMessage(WebSocketMessage webSocketMessage) {
        log.error("WebSocket fallback");
    }

}
