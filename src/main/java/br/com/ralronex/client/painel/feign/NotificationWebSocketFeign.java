/*
 * Feign client that posts a WebSocketMessage to the painel notifications websocket-message
 * endpoint, naming NotificationWebSocketFallback as its fallback, which
 * PainelFallbackConfiguration registers as a bean.
 */
package br.com.ralronex.client.painel.feign;

import br.com.ralronex.lib.painel.dto.WebSocketMessage;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

@FeignClient(name = "notification-web-socket", url = "${eureka-host:http://localhost:4200}/painel-api/api/notifications", fallback = NotificationWebSocketFallback.class)
public interface NotificationWebSocketFeign {

    @PostMapping(value = {"/websocket-message"})
    void webSocketMessage(WebSocketMessage webSocketMessage);

}
