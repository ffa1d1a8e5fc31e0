package com.github.calnevio.translation.opera.example;

import com.github.calnevio.translation.opera.AgainstStandIn;
import com.github.calnevio.translation.opera.OperaTranslation;
import com.github.calnevio.translation.opera.exception.ApiException;
import com.github.calnevio.translation.opera.exception.InvalidRequestException;
import com.github.calnevio.translation.opera.net.ApiResource;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ExamplesTest extends AgainstStandIn {

    @Test
    void readsAndPostsPlainJsonResources() throws Exception {
        assertEquals("delectus aut autem", Todo.retrieve(1).title);
        assertEquals(3, Todo.list().getData().size());

        Todo created = Todo.create(Map.of("title", "Foo", "body", "Bar", "userId", 1));
        assertEquals("4", created.getId());
        assertEquals("Bar", created.body);
        assertEquals("Foo", Todo.list().getData().get(3).title);

        assertThrows(InvalidRequestException.class, () -> Todo.retrieve(99));
        ApiException refused = assertThrows(ApiException.class, () -> ApiResource.request(ApiResource.RequestMethod.DELETE,
                OperaTranslation.getApiBase() + "/posts/1", null, Todo.class, null));
        assertEquals(405, refused.getStatusCode());
    }

    @Test
    void theLibrarysTourRunsThroughToItsEnd() {
        System.setProperty("opera.apiBase", OperaTranslation.getApiBase());
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            CalnevioExample.main(new String[0]);
        } finally {
            System.setOut(console);
            System.clearProperty("opera.apiBase");
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        assertTrue(printed.contains("RN: 1114"), printed);
        assertFalse(printed.contains("Exception"), printed);
    }
}
