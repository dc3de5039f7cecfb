/*
 * Feign client that reads a single sector role from the painel sector-role endpoints, by UUID or
 * by name.
 */
package br.com.ralronex.client.painel.feign;

import br.com.ralronex.lib.painel.dto.SectorRoleDTO;

import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "sector-role", url = "${eureka-host:http://localhost:4200}/painel-api/api/sector-role")
public interface SectorRoleFeign {

    @GetMapping("/{id}")
    SectorRoleDTO findById(@PathVariable(name = "id") UUID id);

    /**
     * The name becomes a path segment, which Feign URL-encodes.
     */
    @GetMapping("/find-by-name/{name}")
    SectorRoleDTO findByName(@PathVariable(name = "name") String name);

}
