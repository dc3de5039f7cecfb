/*
 * Pairs a sector's UUID with a whole role object rather than the role's id.
 */
package br.com.ralronex.lib.painel.dto;

import java.util.UUID;

import lombok.Data;

@Data
public class UserSectorRoleDTO {
    private UUID sectorId;
    private SectorRoleDTO role;
}
