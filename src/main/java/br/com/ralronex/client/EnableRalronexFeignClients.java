package br.com.ralronex.client;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.PropertySource;

/**
 * Brings the Feign settings every client module needs, such as the circuit breaker that lets a
 * client's fallback take over.
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Documented
@PropertySource("classpath:ralronex-feign.properties")
public @interface EnableRalronexFeignClients {
}
