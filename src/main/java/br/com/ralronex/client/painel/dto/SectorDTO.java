/*
 * Sector node with identity, naming, position and counts, plus a parent and child sectors so a
 * tree can be held; Lombok supplies getters, both constructors and toString.
 */
package br.com.ralronex.client.painel.dto;

import br.com.ralronex.lib.painel.dto.intf.SectorSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class SectorDTO implements SectorSearch {

    @EqualsAndHashCode.Include
    private UUID id;
    private String name;
    private String acronym;
    private Long position;
    private UUID parentId;
    private SectorDTO parent;
    private List<SectorDTO> sectors = new ArrayList<>();
    private Long numberOfUsers;
    private String code;
    private String orgao;
    private String unidade;

    /**
     * Returns a new list, widened to SectorSearch, on each call, so changes to it leave this
     * sector's children untouched.
     */
    public List<SectorSearch> getSectors() {
        return new ArrayList<>(sectors);
    }
}
