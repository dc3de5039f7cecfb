/*
 * A notification starts NEW and turns READED once it is marked read.
 */
package br.com.ralronex.lib.painel.dto;

public enum NotificationStatus {
    NEW, READED
}
