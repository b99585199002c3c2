/*
 * JUnit tests that give each ValidacionesMaquina check one correct result and one altered result,
 * and expect AssertionFailedError for the altered one. All tests share the same four machines and
 * build their results by hand or with the same loops the example uses.
 */
package validaciones;

import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

import models.Maquina;
import org.junit.jupiter.api.Test;
import org.opentest4j.AssertionFailedError;

import static org.junit.jupiter.api.Assertions.assertThrows;

class ValidacionesMaquinaTest {

    /**
     * Subred and riesgo: aba 5 and 24, web 200 and 30, db 5 and 24, ca 2 and 0; aba and db share
     * both values, which tests ordering by name and groups holding more than one machine.
     */
    private final Maquina aba = new Maquina("ab a", "10.0.0.5", List.of(3, 4, 9));
    private final Maquina web = new Maquina("Web Sv", "192.168.1.200", List.of(6, 7));
    private final Maquina db = new Maquina("db", "10.0.0.5", List.of(3, 9));
    private final Maquina ca = new Maquina("ca", "10.0.0.2", List.of(1));
    private final List<Maquina> maquinas = List.of(aba, web, db, ca);

    @Test
    void validaSubred() {
        ValidacionesMaquina.validarCampoSubred(web, web.getSubred());
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarCampoSubred(web, 1));
    }

    @Test
    void validaRiesgoDistinguiendoMayusculas() {
        Maquina m = new Maquina("Ab a", "10.0.0.9", List.of(3, 4, 9));
        ValidacionesMaquina.validarCampoRiesgo(m, m.getRiesgo());
        // This machine's riesgo is 36 because A and a count separately; 24 is the value a
        // case-insensitive count would give.
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarCampoRiesgo(m, 24));
    }

    @Test
    void validaResultadoA() {
        Set<Maquina> resultado = new HashSet<>(List.of(aba, db, ca));
        ValidacionesMaquina.validarResultadoA(resultado, 3, 6);
        // web's subred of 200 is not below 6, so the enlarged set must be rejected.
        resultado.add(web);
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarResultadoA(resultado, 4, 6));
    }

    @Test
    void validaResultadoB() {
        Set<Maquina> ordenado = new TreeSet<>(Comparator.comparingInt(Maquina::getSubred).thenComparing(Maquina::getNombre));
        ordenado.addAll(List.of(aba, db, ca));
        ValidacionesMaquina.validarResultadoB(ordenado, maquinas, 6);
        Set<Maquina> insercion = new LinkedHashSet<>(List.of(aba, db, ca));
        // The sorted set runs ca, aba, db, because "ab a" sorts before "db"; the same machines in
        // insertion order aba, db, ca must fail.
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarResultadoB(insercion, maquinas, 6));
    }

    @Test
    void validaResultadoC() {
        Map<Integer, Queue<Maquina>> grupos = new TreeMap<>();
        for (Maquina m : maquinas) {
            grupos.computeIfAbsent(m.getRiesgo(), k -> new LinkedList<>()).add(m);
        }
        ValidacionesMaquina.validarResultadoC(grupos, maquinas);
        // Removes the riesgo 0 group, so ca no longer appears in any group.
        grupos.remove(ca.getRiesgo());
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarResultadoC(grupos, maquinas));
    }

    @Test
    void validaResultadoD() {
        // The largest group is riesgo 24 holding aba then db, so db lies at the bottom and aba on
        // top.
        ValidacionesMaquina.validarResultadoD(pila(db, aba), maquinas);
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarResultadoD(pila(aba, db), maquinas));
        // En empate de tamaño gana el grupo de mayor riesgo
        ValidacionesMaquina.validarResultadoD(pila(web), List.of(ca, web));
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarResultadoD(pila(ca), List.of(ca, web)));
        // Sin máquinas el grupo más numeroso está vacío
        ValidacionesMaquina.validarResultadoD(pila(), List.of());
        assertThrows(AssertionFailedError.class, () -> ValidacionesMaquina.validarResultadoD(pila(ca), List.of()));
    }

    /**
     * Arguments are pushed in order, so the first ends at the bottom and the last on top.
     */
    private static Stack<Maquina> pila(Maquina... desdeElFondo) {
        Stack<Maquina> pila = new Stack<>();
        for (Maquina m : desdeElFondo) {
            pila.push(m);
        }
        return pila;
    }
}
