/*
 * Runs the painel Feign clients end to end against PainelApiStub in the same JVM. start launches
 * the stub and then a client-only context aimed at it, and each test calls the clients and checks
 * the stub's answers. Both contexts are static and shared, and the stub keeps everything written
 * to it. For that reason, tests use fresh random users and ids so they don't depend on run order.
 */
package br.com.ralronex.client.painel;

import br.com.ralronex.client.painel.dto.SectorDTO;
import br.com.ralronex.client.painel.dto.UserSectorDTO;
import br.com.ralronex.client.painel.feign.DynamicFormFeign;
import br.com.ralronex.client.painel.feign.NotificationFeign;
import br.com.ralronex.client.painel.feign.NotificationWebSocketFeign;
import br.com.ralronex.client.painel.feign.SectorFeignClient;
import br.com.ralronex.client.painel.feign.SectorRoleFeign;
import br.com.ralronex.client.painel.feign.UserSectorFeign;
import br.com.ralronex.lib.painel.dto.DataNotificationDTO;
import br.com.ralronex.lib.painel.dto.NotificationDTO;
import br.com.ralronex.lib.painel.dto.WebSocketMessage;
import br.com.ralronex.stub.painel.PainelApiStub;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.domain.PageRequest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@ExtendWith(OutputCaptureExtension.class)
class PainelClientTest {

    /**
     * These must match rows in the data file the stub loads by default, since the tests look up
     * SECTOR and the links of USER there.
     */
    static final UUID USER = UUID.fromString("0d5e0000-0000-4000-8000-000000000001");
    static final UUID SECTOR = UUID.fromString("5e1c0000-0000-4000-8000-000000000001");
    static ConfigurableApplicationContext service;

    @SpringBootConfiguration
    @EnableAutoConfiguration
    @EnablePainelClient
    static class Service {
    }

    /**
     * Starts a context with no web server of its own and hands the target URL over as eureka-host.
     * start passes the stub's address here; the websocket test passes a dead one.
     */
    static ConfigurableApplicationContext service(String eurekaHost) {
        return new SpringApplicationBuilder(Service.class).web(WebApplicationType.NONE).run("--eureka-host=" + eurekaHost);
    }

    @BeforeAll
    static void start() {
        // Port 0 lets the stub take a free port; the chosen port is read back from
        // local.server.port.
        var server = new SpringApplicationBuilder(PainelApiStub.class).run("--server.port=0");
        service = service("http://localhost:" + server.getEnvironment().getProperty("local.server.port"));
    }

    NotificationFeign notifications = service.getBean(NotificationFeign.class);
    SectorFeignClient sectors = service.getBean(SectorFeignClient.class);
    UserSectorFeign userSectors = service.getBean(UserSectorFeign.class);
    SectorRoleFeign roles = service.getBean(SectorRoleFeign.class);
    DynamicFormFeign forms = service.getBean(DynamicFormFeign.class);

    /** Binds a request carrying a new user's token, as in a running service. */
    static UUID signIn() {
        // The stub takes the text after "Bearer " as the caller's id, so a random token gives each
        // test an empty set of notifications on the shared stub.
        UUID user = UUID.randomUUID();
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("Authorization", "Bearer " + user);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        return user;
    }

    /**
     * The owner set here may differ from the signed-in caller; the stub shows a notification only
     * to the caller whose token equals its userId.
     */
    NotificationDTO publish(UUID user, String message, boolean cidadao) {
        DataNotificationDTO data = new DataNotificationDTO();
        data.setUserId(user);
        data.setMessage(message);
        data.setCidadao(cidadao);
        return notifications.publishMessage(data);
    }

    @Test
    void publishesSearchesAndMarksReadTheCallersNotifications() {
        UUID user = signIn();
        // This notification matches the search text, but it belongs to someone else, so it never
        // appears in this caller's page or counts.
        publish(UUID.randomUUID(), "alerta de outro", false);
        var first = publish(user, "alerta 1", true);
        publish(user, "alerta 2", true);
        publish(user, "aviso", false);
        publish(user, "alerta 3", false);
        // Three of the caller's messages contain "alerta" (1, 2 and 3, in publish order). Page 1
        // of size 2 skips the first two, which leaves only "alerta 3".
        var page = notifications.findAllBy("alerta", PageRequest.of(1, 2));
        assertEquals(List.of(3L, 1, 1), List.of(page.getTotalElements(), page.getNumber(), page.getNumberOfElements()));
        assertEquals("alerta 3", page.getContent().get(0).getMessage());
        notifications.markReaded(List.of(first.getId()));
        // With "alerta 1" read, the unread ones are "alerta 2" (cidadao true), "aviso" and "alerta
        // 3" (both false): 3 in all, and 1 and 2 by flag.
        assertEquals(List.of(3L, 1L, 2L), List.of(notifications.countNotReaded().getCount(),
                notifications.countNotReaded(true).getCount(), notifications.countNotReaded(false).getCount()));
        notifications.markAllReaded();
        assertEquals(0, notifications.countNotReaded().getCount());
    }

    @Test
    void pushesWebSocketMessageAndLogsWhenTheServerIsDown(CapturedOutput output) {
        // The stub rejects this endpoint without a Bearer token.
        signIn();
        service.getBean(NotificationWebSocketFeign.class).webSocketMessage(new WebSocketMessage(USER, "ola"));
        assertTrue(output.getOut().contains("websocket message to " + USER + ": ola"));
        // No server is expected at this port, so the call must end in the fallback log instead of
        // an exception; try-with-resources closes this context.
        try (var down = service("http://localhost:1")) {
            down.getBean(NotificationWebSocketFeign.class).webSocketMessage(new WebSocketMessage(USER, "perdida"));
        }
        assertTrue(output.getOut().contains("WebSocket fallback"));
    }

    @Test
    void findsSectorsAndSavesUserSectorLinks() {
        // These stub endpoints never read the token, so no signIn is needed.
        var sector = sectors.findById(SECTOR);
        var child = (SectorDTO) sector.getSectors().get(0);
        // The stub returns rows in data-file order, not in the order of the ids, so this relies on
        // the parent row coming before its child there.
        assertEquals(List.of(sector, child), sectors.findAllByIds(List.of(SECTOR, child.getId())));
        // With no ids the stub returns every sector row, so 2 is the number of sector rows in its
        // data file.
        assertEquals(2, sectors.findAllValidSectors().size());
        // Random ids keep these links, which stay in the stub, out of the SECTOR lookups of the
        // other test.
        List<UserSectorDTO> links = List.of(new UserSectorDTO(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()),
                new UserSectorDTO(UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()));
        sectors.saveAllUserSector(links);
        assertEquals(links.subList(0, 1), sectors.findAllByUserId(links.get(0).getUserId()));
        assertEquals(links, sectors.findAllByUserIdIn(List.of(links.get(0).getUserId(), links.get(1).getUserId())));
    }

    @Test
    void findsRolesUserSectorsAndForms() {
        var gestor = roles.findByName("GESTOR");
        assertEquals(gestor, roles.findById(gestor.getId()));
        // The stub builds each of USER's links with the whole role row found by its roleId, so
        // that role equals the one fetched by name.
        var link = userSectors.findByUserId(USER).get(0);
        assertEquals(List.of(SECTOR, gestor), List.of(link.getSectorId(), link.getRole()));
        assertEquals(2, userSectors.findAllBySector(SECTOR).size());
        // The stub resolves GESTOR to its id, keeps the sector's links with that roleId, and
        // returns the user rows they point to.
        assertEquals(List.of("Ana"),
                userSectors.findBySectorAndRole(SECTOR, "GESTOR").stream().map(u -> u.getName()).toList());
        // The form comes back as a plain map, so its id is read as text and parsed to a UUID for
        // the lookup by id.
        var form = (Map<?, ?>) forms.findByName("alvara");
        assertEquals(form, forms.findById(UUID.fromString(form.get("id").toString())));
    }
}
