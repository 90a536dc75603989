package h.d.a;

import java.util.List;

/** Stand-in for the permission library's callback: b with the granted ones, a with the denied ones. */
public interface e_2 {
    void b(List<String> permissions, boolean all);

    void a(List<String> permissions, boolean never);
}
