/*
 * Feign client for painel dynamic forms, fetched by UUID or by name; both calls hand back the
 * response body as an untyped Object.
 */
package br.com.ralronex.client.painel.feign;

import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "dynamic-form", url = "${eureka-host:http://localhost:4200}/painel-api/api/dynamic-form")
public interface DynamicFormFeign {

    @GetMapping("/{id}")
    public Object findById(@PathVariable(name = "id") UUID id);

    @GetMapping("/find-by-name/{name}")
    public Object findByName(@PathVariable(name = "name") String name);

}
