/*
 * Wraps one Long count; Lombok supplies accessors, equals and toString.
 */
package br.com.ralronex.lib.painel.dto;

import lombok.Data;

@Data
public class CountNotReaded {
    private Long count;
}
