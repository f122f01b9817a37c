/*
 * Stand-in for Luban (top.zibin:Luban, not served by the registry): which paths are to be compressed.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
