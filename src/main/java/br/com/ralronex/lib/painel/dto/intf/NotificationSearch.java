/*
 * Declares no methods, so it works only as a type.
 */
package br.com.ralronex.lib.painel.dto.intf;

public interface NotificationSearch {
}
