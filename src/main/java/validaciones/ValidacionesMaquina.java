package validaciones;

import java.util.ArrayList;
import java.util.Collections;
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

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertIterableEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

public class ValidacionesMaquina {

    // Método que valida si el campo subred fue calculado correctamente
    public static void validarCampoSubred(Maquina maquina, int subred) {
        assertEquals(Integer.parseInt(maquina.getIp().split("\\.")[3]), subred,
                "Subred calculada incorrectamente para " + maquina);

        // Verifica que la IP tenga subred en rango válido
        assertTrue(subred >= 0 && subred <= 255, "Subred fuera de rango en: " + maquina);
        assertEquals(4, maquina.getIp().split("\\.").length, "La IP debe tener 4 octetos: " + maquina.getIp());
    }

    // Método que valida si el campo riesgo fue calculado correctamente
    public static void validarCampoRiesgo(Maquina maquina, int riesgo) {
        // Riesgo is the sum of the codes divisible by 3 times the number of distinct non-space
        // characters in the name. Codes [3, 4, 9] and name "ab a" give 12 * 2 = 24.
        int suma = 0;
        for (int codigo : maquina.getCodigos()) {
            if (codigo % 3 == 0) suma += codigo;
        }
        Set<Character> caracteres = new HashSet<>();
        // Characters are compared case-sensitively, so 'A' and 'a' count separately.
        for (char c : maquina.getNombre().toCharArray()) {
            if (c != ' ') caracteres.add(c);
        }
        assertEquals(suma * caracteres.size(), riesgo,
                "Riesgo incorrecto para: " + maquina.getNombre());

        // Verifica que el riesgo sea no negativo
        assertTrue(riesgo >= 0, "El riesgo no puede ser negativo en: " + maquina.getNombre());
    }

    // Valida el conjunto resultante del filtrado por subred
    public static void validarResultadoA(Set<Maquina> resultado, int cantidadEsperada, int subredMaxima) {
        assertEquals(cantidadEsperada, resultado.size(), "Cantidad de elementos enstack incorrecta");

        // Verifica que todas las máquinas cumplen subred < subredMaxima
        boolean todasValidas = resultado.stream().allMatch(m -> m.getSubred() < subredMaxima);
        assertTrue(todasValidas, "Una o más máquinas no cumplen la condición subred < " + subredMaxima);
    }

    // Valida el contenido del TreeSet de máquinas con subred < subredLimite ordenadas por subred
    public static void validarResultadoB(Set<Maquina> resultado, List<Maquina> maquinas, int subredLimite) {
        // Machines with the same subnet and name compare as equal, so only one of them stays in
        // the expected set.
        Comparator<Maquina> comparator = Comparator
                .comparingInt(Maquina::getSubred)
                .thenComparing(Maquina::getNombre);

        // Crea un TreeSet esperado con las máquinas válidas
        Set<Maquina> esperado = new TreeSet<>(comparator);
        for (Maquina m : maquinas) {
            if (m.getSubred() < subredLimite) esperado.add(m);
        }

        // Verifica que el TreeSet de la ordenación tenga mismo tamaño y orden
        assertEquals(esperado.size(), resultado.size(), "Cantidad incorrecta de elementos ordenados");
        // The result must iterate in the same ascending subnet-then-name order, not just hold the
        // same elements.
        assertIterableEquals(esperado, resultado, "Orden o contenido incorrecto en TreeSet de ordenamiento por subred");
    }

    // Método para validar el resultado del agrupamiento por riesgo
    public static void validarResultadoC(Map<Integer, Queue<Maquina>> grupos, List<Maquina> maquinas) {
        // Agrupa manualmente usando TreeMap + LinkedList
        Map<Integer, Queue<Maquina>> agrupado = new TreeMap<>();
        for (Maquina m : maquinas) {
            agrupado.computeIfAbsent(m.getRiesgo(), k -> new LinkedList<>()).add(m);
        }

        // Only the keys and group sizes are checked, not which machines are in each group or their
        // order.
        assertEquals(agrupado.size(), grupos.size(), "Cantidad de claves incorrecta al agrupar por riesgo");

        // Verifica cantidad de elementos en cada grupo
        for (int clave : agrupado.keySet()) {
            Queue<Maquina> esperados = agrupado.get(clave);
            Queue<Maquina> actuales = grupos.get(clave);
            assertNotNull(actuales, "Falta grupo con riesgo: " + clave);
            assertEquals(esperados.size(), actuales.size(), "Cantidad incorrecta de máquinas para riesgo: " + clave);
        }
    }

    /**
     * Checks that the stack holds the largest risk group, with a tie going to the higher risk, in
     * reverse input order.
     */
    public static void validarResultadoD(Stack<Maquina> pila, List<Maquina> maquinas) {
        Map<Integer, Queue<Maquina>> porRiesgo = new TreeMap<>();
        for (Maquina m : maquinas) {
            porRiesgo.computeIfAbsent(m.getRiesgo(), k -> new LinkedList<>()).add(m);
        }

        // Busca el grupo más numeroso; en empate, el de mayor riesgo
        int maxTamano = 0;
        // Con la lista vacía no se elige grupo y el grupo explotado queda vacío
        int riesgoMaximo = 0;
        for (Map.Entry<Integer, Queue<Maquina>> entry : porRiesgo.entrySet()) {
            int tam = entry.getValue().size();
            int clave = entry.getKey();
            if (tam > maxTamano || (tam == maxTamano && clave > riesgoMaximo)) {
                maxTamano = tam;
                riesgoMaximo = clave;
            }
        }

        Queue<Maquina> grupoExplotado = porRiesgo.getOrDefault(riesgoMaximo, new LinkedList<>());
        assertEquals(grupoExplotado.size(), pila.size(), "Cantidad incorrecta en grupo explotado");

        List<Maquina> esperada = new ArrayList<>(grupoExplotado);
        // Index 0 is the stack bottom, so the last machine of the group must be at the bottom and
        // the first on top.
        Collections.reverse(esperada);
        for (int i = 0; i < esperada.size(); i++) {
            assertEquals(esperada.get(i), pila.get(i), "Error en la posición " + i + " del stack final de riesgo " + riesgoMaximo);
        }
    }
}
