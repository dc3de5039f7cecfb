package br.com.ralronex.client.config;

import feign.RequestInterceptor;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpHeaders;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Configuration
public class KeycloakAuthenticationConfiguration {

    /**
     * Passes the Keycloak token of the request being served on to every client call. Outside a
     * request nothing is added.
     */
    @Bean
    public RequestInterceptor keycloakAuthenticationInterceptor() {
        return template -> {
            // The attributes are bound to the serving thread. A call made from another thread, or
            // outside a request, fails this check, because null is never an instance, and goes out
            // without a token.
            if (RequestContextHolder.getRequestAttributes() instanceof ServletRequestAttributes attributes) {
                String authorization = attributes.getRequest().getHeader(HttpHeaders.AUTHORIZATION);
                if (authorization != null) {
                    template.header(HttpHeaders.AUTHORIZATION, authorization);
                }
            }
        };
    }
}
