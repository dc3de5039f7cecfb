/*
 * A node whose getSectors returns nested SectorSearch nodes, so nesting can go any depth.
 */
package br.com.ralronex.lib.painel.dto.intf;

import java.util.List;

public interface SectorSearch {

    List<SectorSearch> getSectors();
}
