package ad.mediation.core.util;

import ad.mediation.core.ecpm.EcpmUtils;

/** {@link EcpmUtils} under the name the reward callback calls it by. */
public class EcpmFormatter extends EcpmUtils {
}
