/* Stand-in for LitePal's DataSupport, the base of its stored models; no member of it is called here. */
package org.litepal.crud;

public class DataSupport {
}
