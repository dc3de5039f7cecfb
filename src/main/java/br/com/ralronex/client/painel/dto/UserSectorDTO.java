/*
 * Holds three UUIDs, for user, sector and role, with Lombok accessors and both constructors.
 */
package br.com.ralronex.client.painel.dto;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserSectorDTO {
    private UUID userId;
    private UUID sectorId;
    private UUID roleId;
}
