/*
 * Keeps one app-wide stack of strings in a public static list, where pop and peek tolerate an
 * empty stack.
 */
package app.bid;

import java.util.ArrayList;
import java.util.List;

public class NavStack {
    static public List<String> stack = new ArrayList<>();

    static public void push(String item) {
        stack.add(item);
    }

    static public void pop() {
        if(stack.size()>0) {
            stack.remove(stack.size() - 1);
        }
    }

    static public String peek() {
        if (stack.size()>0) return stack.get(stack.size()-1);
        return "";
    }
    static public void clear() {
        // Swaps in a new list instead of emptying the old one, so anyone holding the old list
        // reference keeps its entries.
        stack = new ArrayList<>();
    }
}
