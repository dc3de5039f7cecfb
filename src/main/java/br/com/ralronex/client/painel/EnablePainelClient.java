/*
 * Marker annotation for a configuration class that scans the painel feign package for Feign
 * clients with ClientFeignConfiguration as their default setup, and imports the Keycloak
 * authentication and painel fallback configurations together with EnableRalronexFeignClients.
 */
package br.com.ralronex.client.painel;

import br.com.ralronex.client.EnableRalronexFeignClients;
import br.com.ralronex.client.config.ClientFeignConfiguration;
import br.com.ralronex.client.config.KeycloakAuthenticationConfiguration;
import br.com.ralronex.client.painel.config.PainelFallbackConfiguration;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Import;

/**
 * Runtime retention lets Spring read the meta-annotations on the annotated class.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@EnableFeignClients(
        basePackages = {"br.com.ralronex.client.painel.feign"},
        defaultConfiguration = {ClientFeignConfiguration.class}
)
@Import({KeycloakAuthenticationConfiguration.class, PainelFallbackConfiguration.class})
@EnableRalronexFeignClients
public @interface EnablePainelClient {
}
