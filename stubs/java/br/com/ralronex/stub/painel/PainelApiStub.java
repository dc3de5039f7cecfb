/*
 * Stand-in for the painel API server, serving stubs/painel-data.json (property painel.data) on port
 * 4200. Keycloak is not rebuilt: the Bearer token is taken as the user's id. A websocket push is logged.
 */
package br.com.ralronex.stub.painel;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Stream;

import javax.servlet.http.HttpServletRequest;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.server.ResponseStatusException;

@Slf4j
@SpringBootApplication
@RestController
@RequestMapping("/painel-api/api")
public class PainelApiStub {

    /** Rows of each table, named as its path. */
    private final Map<String, List<Map<String, Object>>> data;
    private final List<Map<String, Object>> notifications = new ArrayList<>();
    @Autowired
    private HttpServletRequest request;

    public PainelApiStub(ObjectMapper mapper, @Value("${painel.data:stubs/painel-data.json}") String file)
            throws IOException {
        data = mapper.readValue(new File(file), new TypeReference<>() { });
    }

    public static void main(String[] args) {
        new SpringApplicationBuilder(PainelApiStub.class).properties("server.port=4200").run(args);
    }

    private Stream<Map<String, Object>> where(String table, String key, List<?> values) {
        return data.get(table).stream().filter(row -> values.stream().anyMatch(v -> v.equals(row.get(key))));
    }

    @GetMapping({"/{table:sector|sector-role|dynamic-form}/{id}", "/{table:sector-role|dynamic-form}/find-by-name/{name}"})
    public Map<String, Object> find(@PathVariable String table, @PathVariable(required = false) String id,
                                    @PathVariable(required = false) String name) {
        Map<String, Object> row = where(table, id != null ? "id" : "name", List.of(id != null ? id : name)).findFirst()
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));
        return table.equals("sector") ? withChildren(row) : row;
    }

    private Map<String, Object> withChildren(Map<String, Object> sector) {
        sector.put("sectors", where("sector", "parentId", List.of(sector.get("id"))).toList());
        return sector;
    }

    private Stream<Map<String, Object>> mine() {
        String authorization = request.getHeader("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new ResponseStatusException(HttpStatus.UNAUTHORIZED);
        }
        return notifications.stream().filter(n -> authorization.substring(7).equals(n.get("userId")));
    }

    @GetMapping("/notifications")
    public Page<Map<String, Object>> findNotifications(@RequestParam(required = false) String search, Pageable pageable) {
        List<Map<String, Object>> found = mine()
                .filter(n -> search == null || String.valueOf(n.get("message")).contains(search)).toList();
        return new PageImpl<>(found.stream().skip(pageable.getOffset()).limit(pageable.getPageSize()).toList(),
                pageable, found.size());
    }

    @PutMapping({"/notifications", "/notifications/mark-all-readed"})
    public void markReaded(@RequestBody(required = false) List<String> ids) {
        mine().filter(n -> ids == null || ids.contains(n.get("id")))
                .forEach(n -> n.putAll(Map.of("readed", true, "status", "READED")));
    }

    @GetMapping("/notifications/count-not-readed")
    public Map<String, Long> countNotReaded(@RequestParam(required = false) Boolean cidadao) {
        return Map.of("count", mine().filter(n -> !(Boolean) n.get("readed")
                && (cidadao == null || cidadao.equals(n.get("cidadao")))).count());
    }

    @PostMapping("/notifications")
    public Map<String, Object> publish(@RequestBody Map<String, Object> notification) {
        mine();
        notification.putAll(Map.of("id", UUID.randomUUID().toString(), "createOn", LocalDateTime.now(),
                "readed", false, "status", "NEW"));
        notifications.add(notification);
        return notification;
    }

    @PostMapping("/notifications/websocket-message")
    public void webSocketMessage(@RequestBody Map<String, Object> message) {
        mine();
        log.info("websocket message to {}: {}", message.get("userId"), message.get("message"));
    }

    @GetMapping({"/sector/by-ids", "/sector/find-all-valid-sectors"})
    public List<Map<String, Object>> findSectors(@RequestParam(required = false) List<String> ids) {
        return (ids == null ? data.get("sector").stream() : where("sector", "id", ids)).map(this::withChildren).toList();
    }

    @GetMapping({"/sector/find-all-by-user/{user}", "/sector/find-all-by-user/in"})
    public List<Map<String, Object>> findLinksOfUsers(@PathVariable(required = false) String user,
                                                      @RequestParam(required = false) List<String> users) {
        return where("user-sector", "userId", user != null ? List.of(user) : users).toList();
    }

    @PostMapping("/sector/save-all-user-sector")
    public void saveLinks(@RequestBody List<Map<String, Object>> links) {
        data.get("user-sector").addAll(links);
    }

    @GetMapping("/user-sector/user/{id}")
    public List<Map<String, Object>> findSectorsAndRoles(@PathVariable String id) {
        return where("user-sector", "userId", List.of(id))
                .map(link -> Map.of("sectorId", link.get("sectorId"),
                        "role", find("sector-role", link.get("roleId").toString(), null)))
                .toList();
    }

    @GetMapping("/user-sector/by-sector/{sectorId}")
    public List<Map<String, Object>> findLinksOfSector(@PathVariable String sectorId) {
        return where("user-sector", "sectorId", List.of(sectorId)).toList();
    }

    @GetMapping("/user-sector/users/by-sector/{sectorId}/by-role/{role}")
    public List<Map<String, Object>> findUsers(@PathVariable String sectorId, @PathVariable String role) {
        Object roleId = find("sector-role", null, role).get("id");
        return where("user", "id", findLinksOfSector(sectorId).stream()
                .filter(link -> roleId.equals(link.get("roleId"))).map(link -> link.get("userId")).toList())
                .toList();
    }
}
