/*
 * Feign client for painel user-sector lookups: the role-bearing sector links of one user, the
 * user-sector links of one sector, and the users that hold a given role in a sector.
 */
package br.com.ralronex.client.painel.feign;

import br.com.ralronex.client.painel.dto.UserSectorDTO;
import br.com.ralronex.console.dto.UsuarioDTO;
import br.com.ralronex.lib.painel.dto.UserSectorRoleDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;

@FeignClient(name = "user-sector", url = "${eureka-host:http://localhost:4200}/painel-api/api/user-sector")
public interface UserSectorFeign {

    @GetMapping("/user/{id}")
    List<UserSectorRoleDTO> findByUserId(@PathVariable(name = "id") UUID userId);

    @GetMapping(value = "/by-sector/{sectorId}")
    List<UserSectorDTO> findAllBySector(@PathVariable("sectorId") UUID sectorId);

    /**
     * Both values go into the path, so sector S and role R call /users/by-sector/S/by-role/R.
     */
    @GetMapping(value = "/users/by-sector/{sectorId}/by-role/{role}")
    List<UsuarioDTO> findBySectorAndRole(@PathVariable("sectorId") UUID sectorId, @PathVariable("role") String role);

}
