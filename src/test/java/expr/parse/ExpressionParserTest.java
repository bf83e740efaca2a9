/*
 * Exercises ExpressionParser, which parses text into an ExprNode tree that can be evaluated
 * against a map of JSON objects and formatted back to text. One test checks every ${...}
 * expression found in the template sources against a tab-separated table of expected results for
 * two sample ads. It also checks that formatting is stable when the formatted text is parsed
 * again. The other tests pin operator precedence, comparison across types, truthiness, nulls from
 * missing paths, calls through FunctionRegistry, and which exception each malformed input raises.
 */
package expr.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.core.rules.engine.FunctionRegistry;
import app.expression.node.FunctionNode;
import app.expression.node.LiteralStringNode;
import app.expression.node.ReferenceNode;
import app.expression.node.VariableNode;
import app.template.engine.expression.core.ast.ExprNode;
import app.template.engine.expression.core.token.OperatorChecks;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionParserTest {

    /** An ad with a video (image_mode 5), no source, no button text, no adx_name. */
    private static final String VIDEO_AD = "{title:'T',description:'D',button_text:'',source:'',adx_name:null,"
            + "image_mode:5,interaction_type:4,shake_value:8,image:[{url:'img.png'}],icon:{url:'icon.png'},"
            + "video:{video_url:'v.mp4',cover_url:'c.png'},app:{app_name:'App',comment_num:77},"
            + "setting:{voice_control:true},live_ad:{live_watch_count:25000,live_feed_url:'feed',live_avatar_url:'ava'},"
            + "tpl_info:{dynamic_creative:{developer_name:'Dev',app_version:'1.2',creative_tags:['a',''],"
            + "coupon:{has_coupon:true,amount:5,threshold:50,expire_time:'12-31',button_text:'Get'},"
            + "live_room_data:{avata_url:'room.png',author_nickname:'Nick'}}},dynamic_creative:{developer_name:'Dev'}}";
    /** A live ad (image_mode 166) with a source and button text, and little else. */
    private static final String LIVE_AD = "{title:'T',description:'D',button_text:'Go',source:'Src',adx_name:'X',"
            + "image_mode:166,interaction_type:3,shake_value:20,image:[{url:'img.png'}],icon:{url:''},"
            + "video:{video_url:'v.mp4'},app:{app_name:'App',comment_num:77},setting:{voice_control:false},"
            + "live_ad:{live_watch_count:-1,live_feed_url:'feed',live_avatar_url:'ava'},"
            + "tpl_info:{dynamic_creative:{creative_tags:[],coupon:{has_coupon:false},live_room_data:{}}}}";

    /**
     * Variables resolve against the object under "default_key", so every test here stores its
     * sample under that key.
     */
    private static Map<String, JSONObject> data(String json) throws Exception {
        Map<String, JSONObject> data = new HashMap<>();
        data.put("default_key", new JSONObject(json));
        return data;
    }

    private static Object eval(String expression, String json) throws Exception {
        return ExpressionParser.parse(expression).evaluate(data(json));
    }

    /** The templates are Java source: their \\uXXXX escapes stand for the characters. */
    private static String javaText(String source) {
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(source);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(out).toString();
    }

    @Test
    public void templateExpressionsGiveWhatTheTemplatesShow() throws Exception {
        // The two expressions are complements. With image_mode 5 in VIDEO_AD, the image expression
        // gives gone and the video expression gives visible.
        String image = "(image_mode != 5 && image_mode != 15 && image_mode != 154 && image_mode != 50) ? 'visible':'gone'";
        String video = "(image_mode == 5 || image_mode == 15 || image_mode == 154 || image_mode == 50) ? 'visible':'gone'";
        assertEquals("gone", eval(image, VIDEO_AD));
        assertEquals("visible", eval(video, VIDEO_AD));
        // VIDEO_AD has an empty source, so the expression falls through to app.app_name ("App").
        // LIVE_AD has source "Src", so that value is used.
        assertEquals("App", eval("source!=null && source!='' ? source : app.app_name", VIDEO_AD));
        assertEquals("Src", eval("source!=null && source!='' ? source : app.app_name", LIVE_AD));
        assertEquals("版本号:1.2", eval("'版本号:' + tpl_info.dynamic_creative.app_version", VIDEO_AD));
        assertEquals("img.png", eval("image[0].url", VIDEO_AD));
    }

    @Test
    public void everyTemplateExpressionEvaluatesAsExpectedAndReadsBack() throws Exception {
        // Each row holds the raw expression text, the expected result for VIDEO_AD and the
        // expected result for LIVE_AD. split with -1 keeps trailing empty cells, so an empty
        // expected result still fills its column. A repeated expression keeps only its last row.
        Map<String, String[]> expected = new TreeMap<>();
        Path table = Paths.get("src/test/resources/expr/parse/template-expressions.tsv");
        for (String line : Files.readAllLines(table, StandardCharsets.UTF_8)) {
            String[] cells = line.split("\t", -1);
            expected.put(cells[0], cells);
        }
        TreeSet<String> found = new TreeSet<>();
        Pattern expression = Pattern.compile("\\$\\{([^}]*)\\}");
        // The path is relative to the working directory, so the test must run from the project
        // root.
        try (java.util.stream.Stream<Path> files = Files.list(Paths.get("src/main/java/com/bytedance/sdk/openadsdk/core/ugeno/ad/ad"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Matcher m = expression.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                while (m.find()) {
                    found.add(m.group(1));
                }
            }
        }
        // Set equality fails both when a template gains an expression with no row and when a row
        // no longer matches any template.
        assertEquals(expected.keySet(), found);
        for (String text : found) {
            // Both the expression and the expected cells are passed through javaText, so escaped
            // characters compare as the characters themselves.
            ExprNode tree = ExpressionParser.parse(javaText(text));
            String[] want = expected.get(text);
            // String.valueOf turns a null result into "null", so the table can spell out an
            // expected null.
            assertEquals(text, javaText(want[1]), String.valueOf(tree.evaluate(data(VIDEO_AD))));
            assertEquals(text, javaText(want[2]), String.valueOf(tree.evaluate(data(LIVE_AD))));
            // Formatting must reach a fixed point. For example, "1+2*3 == 7" formats as
            // "((1+(2*3))==7)", which parses back to the same tree and the same text.
            assertEquals(tree.format(), ExpressionParser.parse(tree.format()).format());
        }
    }

    @Test
    public void malformedTextFailsWithTheParsersErrors() {
        // Inputs that are empty, that end after an operator or after a ? with no :, or that place
        // two operands side by side raise IllegalStateException.
        for (String text : Arrays.asList("a ==", "a ? b", "", "a b")) {
            try {
                ExpressionParser.parse(text);
                fail(text);
            } catch (IllegalStateException expected) {
            }
        }
        try {
            // An unknown character raises IllegalArgumentException whose message is the input up
            // to and including that character.
            ExpressionParser.parse("a == # 1");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("a == #", e.getMessage());
        }
        // An unclosed string, an unclosed parenthesis and a single = also raise
        // IllegalArgumentException.
        for (String text : Arrays.asList("'open", "(a == 1", "a = 1")) {
            try {
                ExpressionParser.parse(text);
                fail(text);
            } catch (IllegalArgumentException expected) {
            }
        }
        // Calls the overload that takes prepared tokens, the source text and a count. Here the
        // message is the first three characters of the text, "num".
        List<ExprNode> tokens = Collections.singletonList(new ReferenceNode(OperatorChecks.NUMBER));
        try {
            ExpressionParser.parse(tokens, "number", 3);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("num", e.getMessage());
        }
    }

    @Test
    public void operatorsFoldByPrecedenceFromTheLeft() throws Exception {
        // * binds tighter than +, and subtraction folds left: 10 - 3 - 2 is (10 - 3) - 2, which is
        // 5. Whole results come back as Long, but 5 / 2 gives the double 2.5. && binds tighter
        // than ||, so true || false && false is true.
        assertEquals(7L, eval("1 + 2 * 3", "{}"));
        assertEquals(9L, eval("(1 + 2) * 3", "{}"));
        assertEquals(5L, eval("10 - 3 - 2", "{}"));
        assertEquals(1L, eval("7 % 3", "{}"));
        assertEquals(2L, eval("8 / 4", "{}"));
        assertEquals(2.5, eval("5 / 2", "{}"));
        assertEquals(true, eval("true || false && false", "{}"));
        assertEquals(false, eval("(true || false) && false", "{}"));
        // A parenthesized ternary is an operand, and adding 1 to its string result concatenates to
        // "x1".
        assertEquals("x1", eval("(a ? 'x' : 'y') + 1", "{a:true}"));
        assertEquals("b", eval("1 == 2 ? 'a' : (3 > 2 ? 'b' : 'c')", "{}"));
        assertEquals("((1+(2*3))==7)", ExpressionParser.parse("1+2*3 == 7").format());
    }

    @Test
    public void valuesCompareAcrossNumberTypesStringsAndNulls() throws Exception {
        // 3000000000 is outside int range and still compares equal. 2.0 equals 2 across number
        // types, and both a missing key and a JSON null equal null, written null or NULL.
        assertEquals(true, eval("n == 3000000000", "{n:3000000000}"));
        assertEquals(true, eval("n == 2", "{n:2.0}"));
        assertEquals(true, eval("n != 2.5", "{n:2}"));
        assertEquals(true, eval("missing == null", "{}"));
        assertEquals(true, eval("gone == NULL", "{gone:null}"));
        // == does not convert between types, so '1' is not equal to 1. The relational > compares
        // '10' with 9 as numbers; as strings, "10" would sort before "9".
        assertEquals(false, eval("s == 1", "{s:'1'}"));
        assertEquals(true, eval("s > 9", "{s:'10'}"));
        assertEquals(true, eval("'abc' < 'abd'", "{}"));
        // Any relational comparison with null is false, so < and >= both give false for a missing
        // value.
        assertEquals(false, eval("missing < 1", "{}"));
        assertEquals(false, eval("missing >= 1", "{}"));
        assertEquals(true, eval("2 <= 2 && 3 >= 2", "{}"));
        // A number plus null gives null, while a string plus null concatenates the text "null".
        assertNull(eval("missing + 1", "{}"));
        assertEquals("null!", eval("missing + '!'", "{}"));
        assertEquals(1.5, eval("1.5", "{}"));
        assertEquals(true, eval("n == 0.1", "{n:0.1}"));
        assertEquals(true, eval("flag == TRUE", "{flag:true}"));
    }

    @Test
    public void truthinessAndMissingPaths() throws Exception {
        // Only negative numbers and null are falsy here, so 0 and "" count as true. In the next
        // two lines a count of -2 and a missing key give 'no', and a count of 0 gives 'yes'.
        assertTrue(ExpressionParser.isTruthy(0));
        assertTrue(ExpressionParser.isTruthy(""));
        assertFalse(ExpressionParser.isTruthy(-1));
        assertFalse(ExpressionParser.isTruthy(null));
        assertEquals("no", eval("count || missing ? 'yes' : 'no'", "{count:-2}"));
        assertEquals("yes", eval("count && 'x' ? 'yes' : 'no'", "{count:0}"));
        // Indexing past the end of an array, or following a path through a string, yields null
        // instead of throwing.
        assertNull(eval("image[3].url", "{image:[{url:'a'}]}"));
        assertNull(eval("app.name.first", "{app:{name:'n'}}"));
        assertEquals("c", eval("a[1][0]", "{a:[['x'],['c']]}"));
        // my-key is read as one name rather than as my minus key, and evaluating with no data at
        // all returns null.
        assertEquals("v", eval("my-key", "{'my-key':'v'}"));
        assertNull(new VariableNode("a").evaluate(null));
    }

    @Test
    public void functionsAreCalledByNameWithTheRootAndEvaluatedArguments() throws Exception {
        // The registration is global to FunctionRegistry. The function receives the "default_key"
        // object and the already evaluated arguments, and a null argument node arrives as null.
        // That gives "ann" + 2 + 5 + null, which is "ann25null".
        FunctionRegistry.register("join", new FunctionRegistry.Function() {
            @Override
            public Object invoke(JSONObject root, Object[] arguments) {
                return root.optString("name") + arguments.length + arguments[0] + arguments[1];
            }
        });
        FunctionNode call = new FunctionNode("join");
        call.setArguments(new ExprNode[]{new VariableNode("n"), null});
        assertEquals("ann25null", call.evaluate(data("{name:'ann',n:5}")));
        // A call formats as name(arguments) with no spaces.
        assertEquals("join(n)", new FunctionNode("join") {{
            setArguments(new ExprNode[]{new VariableNode("n")});
        }}.format());
        // An unregistered name is accepted when the node is built and fails only when it is
        // evaluated.
        FunctionNode unknown = new FunctionNode("nope");
        unknown.setArguments(new ExprNode[]{new LiteralStringNode("x")});
        try {
            unknown.evaluate(data("{}"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
