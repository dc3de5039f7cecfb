/*
 * Registers the notification WebSocket fallback as a Spring bean, so the Feign client that names
 * it as fallback has an instance.
 */
package br.com.ralronex.client.painel.config;

import br.com.ralronex.client.painel.feign.NotificationWebSocketFallback;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class PainelFallbackConfiguration {

    @Bean
    public NotificationWebSocketFallback notificationWebSocketFallback() {
        return new NotificationWebSocketFallback();
    }


}
