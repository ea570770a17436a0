package res.text.common.util;

/** {@link app.resources.strings.util.StringResolver} under the name the reward callback calls it by. */
public class StringResolver extends app.resources.strings.util.StringResolver {
}
