/*
 * Feign client for painel sectors: reads the user-sector links of one or several users, lists
 * valid sectors, fetches sectors by several ids or one id, and saves user-sector links in bulk.
 */
package br.com.ralronex.client.painel.feign;

import br.com.ralronex.client.painel.dto.SectorDTO;
import br.com.ralronex.client.painel.dto.UserSectorDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "sector", url = "${eureka-host:http://localhost:4200}/painel-api/api/sector")
public interface SectorFeignClient {

    /**
     * Links for a single user; findAllByUserIdIn fetches the same for several users in one
     * request.
     */
    @GetMapping(value = "/find-all-by-user/{userId}")
    public List<UserSectorDTO> findAllByUserId(@PathVariable("userId") UUID userId);

    @GetMapping(value = "/find-all-valid-sectors")
    public List<SectorDTO> findAllValidSectors();

    /**
     * Feign expands the list into repeated query parameters, for example ids=a&ids=b for two ids.
     */
    @GetMapping(value = "/by-ids")
    public List<SectorDTO> findAllByIds(@RequestParam("ids") List<UUID> ids);

    @GetMapping(value = "/{id}")
    public SectorDTO findById(@PathVariable("id") UUID id);

    /**
     * Declared after the /{id} mapping here, but the server resolves the literal path
     * /find-all-by-user/in on its own. Users are passed as the users query parameter.
     */
    @GetMapping(value = "/find-all-by-user/in")
    public List<UserSectorDTO> findAllByUserIdIn(@RequestParam("users") List<UUID> users);

    /**
     * The whole list is sent as one POST body.
     */
    @PostMapping(value = "/save-all-user-sector")
    public void saveAllUserSector(@RequestBody List<UserSectorDTO> userSectors);

}
