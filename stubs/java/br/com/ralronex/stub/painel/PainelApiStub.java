/*
 * Stand-in for the painel API server, which can't be had here: it serves the endpoints the clients
 * call, on port 4200 (server.port), with the data of a JSON file (painel.data, default
 * stubs/painel-data.json). Notifications start empty and live in memory.
 * Keycloak, a sign-in service, is not rebuilt: the Bearer token is taken as the user's id.
 * The websocket push to a browser is not rebuilt: the message is logged.
 */
package br.com.ralronex.stub.painel;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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

    private Stream<Map<String, Object>> where(String table, String key, Collection<?> values) {
        return data.get(table).stream().filter(row -> values.stream().anyMatch(v -> v.equals(row.get(key))));
    }

    private Map<String, Object> find(String table, String key, Object value) {
        return where(table, key, List.of(value)).findFirst()
                .orElseThrow(() -> new ResponseStatusException(HttpStatus.NOT_FOUND));
    }

    private Map<String, Object> withChildren(Map<String, Object> sector) {
        Map<String, Object> copy = new HashMap<>(sector);
        copy.put("sectors", where("sectors", "parentId", List.of(sector.get("id"))).toList());
        return copy;
    }

    private Stream<Map<String, Object>> mine() {
        String authorization = request.getHeader("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            throw new ResponseStatusException(HttpStatus.UNAUTHORIZED);
        }
        String user = authorization.substring(7);
        return notifications.stream().filter(n -> user.equals(n.get("userId")));
    }

    @GetMapping("/notifications")
    public Page<Map<String, Object>> findNotifications(@RequestParam(required = false) String search, Pageable pageable) {
        List<Map<String, Object>> found = mine()
                .filter(n -> search == null || String.valueOf(n.get("message")).contains(search)).toList();
        return new PageImpl<>(found.stream().skip(pageable.getOffset()).limit(pageable.getPageSize()).toList(),
                pageable, found.size());
    }

    @PutMapping("/notifications")
    public void markReaded(@RequestBody List<String> ids) {
        mine().filter(n -> ids.contains(n.get("id")))
                .forEach(n -> n.putAll(Map.of("readed", true, "status", "READED")));
    }

    @PutMapping("/notifications/mark-all-readed")
    public void markAllReaded() {
        markReaded(mine().map(n -> n.get("id").toString()).toList());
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

    @GetMapping("/sector/{id}")
    public Map<String, Object> findSector(@PathVariable String id) {
        return withChildren(find("sectors", "id", id));
    }

    @GetMapping("/sector/by-ids")
    public List<Map<String, Object>> findSectors(@RequestParam List<String> ids) {
        return where("sectors", "id", ids).map(this::withChildren).toList();
    }

    @GetMapping("/sector/find-all-valid-sectors")
    public List<Map<String, Object>> findValidSectors() {
        return data.get("sectors").stream().map(this::withChildren).toList();
    }

    @GetMapping("/sector/find-all-by-user/{userId}")
    public List<Map<String, Object>> findLinksOfUser(@PathVariable String userId) {
        return findLinksOfUsers(List.of(userId));
    }

    @GetMapping("/sector/find-all-by-user/in")
    public List<Map<String, Object>> findLinksOfUsers(@RequestParam List<String> users) {
        return where("userSectors", "userId", users).toList();
    }

    @PostMapping("/sector/save-all-user-sector")
    public void saveLinks(@RequestBody List<Map<String, Object>> links) {
        data.get("userSectors").addAll(links);
    }

    @GetMapping("/sector-role/{id}")
    public Map<String, Object> findRole(@PathVariable String id) {
        return find("sectorRoles", "id", id);
    }

    @GetMapping("/sector-role/find-by-name/{name}")
    public Map<String, Object> findRoleByName(@PathVariable String name) {
        return find("sectorRoles", "name", name);
    }

    @GetMapping("/user-sector/user/{id}")
    public List<Map<String, Object>> findSectorsAndRoles(@PathVariable String id) {
        return findLinksOfUser(id).stream()
                .map(link -> Map.of("sectorId", link.get("sectorId"), "role", findRole(link.get("roleId").toString())))
                .toList();
    }

    @GetMapping("/user-sector/by-sector/{sectorId}")
    public List<Map<String, Object>> findLinksOfSector(@PathVariable String sectorId) {
        return where("userSectors", "sectorId", List.of(sectorId)).toList();
    }

    @GetMapping("/user-sector/users/by-sector/{sectorId}/by-role/{role}")
    public List<Map<String, Object>> findUsers(@PathVariable String sectorId, @PathVariable String role) {
        Object roleId = findRoleByName(role).get("id");
        return where("users", "id", findLinksOfSector(sectorId).stream()
                .filter(link -> roleId.equals(link.get("roleId"))).map(link -> link.get("userId")).toList())
                .toList();
    }

    @GetMapping("/dynamic-form/{id}")
    public Map<String, Object> findForm(@PathVariable String id) {
        return find("dynamicForms", "id", id);
    }

    @GetMapping("/dynamic-form/find-by-name/{name}")
    public Map<String, Object> findFormByName(@PathVariable String name) {
        return find("dynamicForms", "name", name);
    }
}
