/*
 * Finds every compiled class under cn/taltatra/heliao/idl in the output directory that holds
 * BaseMessage and loads each concrete protobuf Message class. For each one, it checks that the
 * descriptor's full name is in the cn.taltatra.heliao.idl package and that the default instance
 * survives serialising and parsing. The final assertion fails the test if no message class was
 * found at all.
 */
package cn.taltatra.heliao.idl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.Message;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

import cn.taltatra.heliao.idl.base.BaseMessage;

/** Every message class of the gRPC layer loads its descriptor, in the package its stubs name. */
public class DescriptorsLoadTest {
    @Test
    public void everyMessageClassLoads() throws Exception {
        // The location of BaseMessage's code source is taken as the root of the class tree, and
        // the idl package folder is walked from there.
        Path root = new File(BaseMessage.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toPath();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root.resolve("cn/taltatra/heliao/idl"))) {
            files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int messages = 0;
        for (Path file : files) {
            // Turns a relative path such as cn/taltatra/heliao/idl/Foo$Bar.class into the binary
            // name cn.taltatra.heliao.idl.Foo$Bar. Class.forName accepts that form for nested
            // classes too.
            String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name);
            // Skips non-messages, interfaces and abstract classes, since only concrete generated
            // classes have a static getDefaultInstance to call.
            if (!Message.class.isAssignableFrom(type) || type.isInterface()
                    || java.lang.reflect.Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            Message message = (Message) type.getMethod("getDefaultInstance").invoke(null);
            String fullName = message.getDescriptorForType().getFullName();
            assertTrue(fullName, fullName.startsWith("cn.taltatra.heliao.idl."));
            // Reading all fields uses the field descriptors, so a message whose descriptor doesn't
            // load fails here.
            message.getAllFields();
            assertEquals(message, message.getParserForType().parseFrom(message.toByteArray()));
            messages++;
        }
        assertTrue(messages > 0);
    }
}
