/*
 * Builds the four expected results from a fixed list of machines and hands each to
 * ValidacionesMaquina, printing a line after each check returns. The field checks use the first
 * machine. A and B keep the machines whose subred is below limite. C groups every machine by
 * riesgo, and D stacks the largest of those groups, so C must be built before D. The last call
 * passes a riesgo that is off by one and prints the rejection message.
 */
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

import models.Maquina;
import org.opentest4j.AssertionFailedError;
import validaciones.ValidacionesMaquina;

// Ejemplo: construye los resultados a partir de unas máquinas y los valida
public class Ejemplo {

    public static void main(String[] args) {
        // Subred and riesgo of each machine: web 20 and 27, db 5 and 18, ab 9 and 18, Proxy 200
        // and 0, so only Proxy is left out of A and B.
        List<Maquina> maquinas = List.of(
                new Maquina("web", "10.0.0.20", List.of(3, 6)),
                new Maquina("db", "10.0.0.5", List.of(9, 4)),
                new Maquina("ab", "10.0.0.9", List.of(9)),
                new Maquina("Proxy", "10.0.0.200", List.of(1)));
        int limite = 100;

        Maquina primera = maquinas.get(0);
        ValidacionesMaquina.validarCampoSubred(primera, primera.getSubred());
        System.out.println("validarCampoSubred: correcto");
        ValidacionesMaquina.validarCampoRiesgo(primera, primera.getRiesgo());
        System.out.println("validarCampoRiesgo: correcto");

        // A y B: máquinas con subred menor que el límite
        Set<Maquina> conjunto = new HashSet<>();
        // Sorts by subred and breaks ties by name, giving db, ab, web; a TreeSet treats comparator
        // ties as duplicates, so without the name step two machines in one subred would keep only
        // one.
        Set<Maquina> ordenado = new TreeSet<>(Comparator.comparingInt(Maquina::getSubred).thenComparing(Maquina::getNombre));
        for (Maquina m : maquinas) {
            if (m.getSubred() < limite) {
                conjunto.add(m);
                ordenado.add(m);
            }
        }
        ValidacionesMaquina.validarResultadoA(conjunto, 3, limite);
        System.out.println("validarResultadoA: correcto");
        ValidacionesMaquina.validarResultadoB(ordenado, maquinas, limite);
        System.out.println("validarResultadoB: correcto");

        // C: agrupadas por riesgo
        Map<Integer, Queue<Maquina>> grupos = new TreeMap<>();
        for (Maquina m : maquinas) {
            grupos.computeIfAbsent(m.getRiesgo(), k -> new LinkedList<>()).add(m);
        }
        ValidacionesMaquina.validarResultadoC(grupos, maquinas);
        System.out.println("validarResultadoC: correcto");

        // D: el grupo más numeroso (en empate, el de mayor riesgo), el último al fondo
        Queue<Maquina> mayor = new LinkedList<>();
        // TreeMap yields keys in ascending order and >= lets a later group of equal size replace
        // the current one, so a tie goes to the higher riesgo; with groups 0:[Proxy], 18:[db, ab],
        // 27:[web] the result is [db, ab].
        for (Queue<Maquina> grupo : grupos.values()) {
            if (grupo.size() >= mayor.size()) mayor = grupo;
        }
        Stack<Maquina> pila = new Stack<>();
        for (Maquina m : mayor) {
            // Inserting at index 0 puts each machine beneath the earlier ones, so the group's
            // first machine ends on top and its last at the bottom; the printout lists bottom
            // first, [ab, db].
            pila.add(0, m);
        }
        ValidacionesMaquina.validarResultadoD(pila, maquinas);
        System.out.println("validarResultadoD: correcto, pila " + pila);

        // The test file expects a wrong riesgo to raise AssertionFailedError; catching it lets the
        // program finish normally.
        try {
            ValidacionesMaquina.validarCampoRiesgo(primera, primera.getRiesgo() + 1);
        } catch (AssertionFailedError e) {
            System.out.println("Riesgo erróneo detectado: " + e.getMessage());
        }
    }
}
