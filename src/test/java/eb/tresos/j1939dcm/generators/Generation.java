package eb.tresos.j1939dcm.generators;

import static org.junit.Assert.assertTrue;

import dreisoft.tresos.generator.api.generator.CodeGeneratorContext;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Runs J1939DcmGenerator.generate as the host does, on the test model J1939DcmModel.xml with some
 * of its text replaced, and reads what it wrote and reported.
 */
final class Generation {

    /** The context the generator ran on */
    final CodeGeneratorContext context;

    /** The output folder */
    private final Path out;

    /**
     * Generates from the test model.
     * @param replacements pairs of a text of the test model and its replacement
     */
    Generation(String... replacements) throws Exception {
        this(model(replacements), "out");
    }

    /**
     * Generates from a model file into the folder outName beside it.
     */
    Generation(Path model, String outName) throws Exception {
        out = model.resolveSibling(outName);
        context = new CodeGeneratorContext(model.toFile(), out.toFile());
        new J1939DcmGenerator().generate(context);
    }

    /**
     * Writes the test model, with the replacements made, into a new temporary folder.
     */
    static Path model(String... replacements) throws IOException {
        String model = new String(Generation.class.getResourceAsStream("/J1939DcmModel.xml").readAllBytes(),
                StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            assertTrue(replacements[i], model.contains(replacements[i]));
            model = model.replace(replacements[i], replacements[i + 1]);
        }
        Path file = Files.createTempDirectory(Path.of("target"), "model").resolve("model.xml");
        Files.writeString(file, model);
        return file;
    }

    /**
     * @return the text of a generated file
     */
    String file(String name) throws IOException {
        return Files.readString(out.resolve(name));
    }

    /**
     * @return each reported message as its code, a blank and its text
     */
    List<String> messages() {
        return context.getMessages().stream().map(m -> m.getCode() + " " + m.getMessage()).collect(Collectors.toList());
    }

    /**
     * @return the rows of a C table in a generated file, each its values without comments and
     *         blanks, e.g. "3U,128U,0U"
     */
    List<String> rows(String name, String table) throws IOException {
        String code = file(name).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\\s", "");
        Matcher body = Pattern.compile(table + "\\[\\w*\\]=\\{(.*?)\\};").matcher(code);
        assertTrue(table, body.find());
        List<String> rows = new ArrayList<>();
        Matcher row = Pattern.compile("\\{([^{}]*)\\}").matcher(body.group(1));
        while (row.find()) {
            rows.add(row.group(1));
        }
        return rows;
    }
}
