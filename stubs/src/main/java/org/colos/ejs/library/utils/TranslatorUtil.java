// Stand-in for the EJS runtime's TranslatorUtil: empty, there is no translation tool.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
