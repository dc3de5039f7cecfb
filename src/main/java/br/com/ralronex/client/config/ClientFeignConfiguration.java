package br.com.ralronex.client.config;

/**
 * Default configuration of every client. Spring Cloud's defaults already send a Pageable as query
 * parameters and decode JSON with the application's ObjectMapper.
 */
public class ClientFeignConfiguration {
}
