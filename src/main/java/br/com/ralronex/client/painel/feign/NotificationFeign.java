/*
 * Feign client for painel notifications: paged search, marking some or all as read, counting
 * unread ones and publishing a new notification. The base URL comes from eureka-host, or localhost
 * port 4200 when that property is unset.
 */
package br.com.ralronex.client.painel.feign;

import br.com.ralronex.client.painel.dto.NotificationSearchDTO;
import br.com.ralronex.core.utils.EloPage;
import br.com.ralronex.lib.painel.dto.CountNotReaded;
import br.com.ralronex.lib.painel.dto.DataNotificationDTO;
import br.com.ralronex.lib.painel.dto.NotificationDTO;

import java.util.List;
import java.util.UUID;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "notification", url = "${eureka-host:http://localhost:4200}/painel-api/api/notifications")
public interface NotificationFeign {

    /**
     * The search text is optional and is sent alongside the Pageable; results come back as an
     * EloPage of NotificationSearchDTO.
     */
    @GetMapping
    EloPage<NotificationSearchDTO> findAllBy(@RequestParam(name = "search", required = false) String search,
                                             Pageable pageable);

    /**
     * The id list has no annotation, so Feign sends it as the PUT request body.
     */
    @PutMapping
    void markReaded(List<UUID> ids);

    @PutMapping("/mark-all-readed")
    void markAllReaded();

    @GetMapping("/count-not-readed")
    CountNotReaded countNotReaded();

    /**
     * Same path as the no-argument overload; Feign omits a null query value, so passing null sends
     * no cidadao parameter.
     */
    @GetMapping("/count-not-readed")
    CountNotReaded countNotReaded(@RequestParam(name = "cidadao", required = false) Boolean cidadao);

    @PostMapping
    NotificationDTO publishMessage(@RequestBody DataNotificationDTO dataNotification);

}
