/*
 * Lets Jackson rebuild a PageImpl from page JSON. The creator reads only content, number, size and
 * totalElements, and it skips pageable and any other unknown field.
 */
package br.com.ralronex.core.utils;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;

/**
 * A page read back from the JSON a Spring Data page is written as.
 */
@JsonIgnoreProperties(value = "pageable", ignoreUnknown = true)
public class EloPage<T> extends PageImpl<T> {

    @JsonCreator
    public EloPage(@JsonProperty("content") List<T> content, @JsonProperty("number") int number,
                   @JsonProperty("size") int size, @JsonProperty("totalElements") long totalElements) {
        // PageRequest.of throws when size is below 1 or number is negative, so JSON with size 0
        // fails to read.
        super(content, PageRequest.of(number, size), totalElements);
    }
}
