/*
 * Checks BeanUtils.copyProperties on two Lombok @Data beans with matching properties. Getter
 * values from the source feed the target's setters, except that id, null values and empty lists
 * are not copied and the target's values stay.
 */
package app.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

import org.junit.Test;

public class BeanUtilsTest {
    @Data
    static class Item {
        private Long id;
        private String name;
        private String userName;
        private List<String> tags;
    }

    @Data
    static class ItemCopy {
        /**
         * Each field starts with a non-default value, so any property that isn't copied stays
         * visible.
         */
        private Long id = 7L;
        private String name = "old";
        private String userName = "old";
        private List<String> tags = Collections.singletonList("kept");
    }

    private static Item item(String name) {
        Item item = new Item();
        item.setId(1L);
        item.setName(name);
        item.setUserName("u");
        item.setTags(new ArrayList<>());
        return item;
    }

    @Test
    public void copiesGettersToSettersSkippingIdNullAndEmpty() throws Exception {
        ItemCopy copy = new ItemCopy();
        BeanUtils.copyProperties(item("n"), copy);
        assertEquals("n", copy.getName());
        assertEquals("u", copy.getUserName());
        assertEquals(Long.valueOf(7), copy.getId());
        assertEquals(Collections.singletonList("kept"), copy.getTags());

        // A null name leaves the earlier n in place.
        BeanUtils.copyProperties(item(null), copy);
        assertEquals("n", copy.getName());
    }
}
