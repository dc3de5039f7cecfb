package br.com.ralronex.client.config;

/**
 * Default configuration of every client: Spring Cloud's defaults already serve them.
 */
public class ClientFeignConfiguration {
}
