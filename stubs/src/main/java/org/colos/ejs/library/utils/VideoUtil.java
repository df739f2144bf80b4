// Stand-in for the EJS runtime's VideoUtil: empty, there is no video tool.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
