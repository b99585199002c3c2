/*
 * Stores a machine's name, IP and codes and derives, once in the constructor, the subred and
 * riesgo that the other code filters, sorts and groups by.
 */
package models;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Maquina {

    private final String nombre;
    private final String ip;
    private final List<Integer> codigos;
    private final int subred;
    private final int riesgo;

    public Maquina(String nombre, String ip, List<Integer> codigos) {
        this.nombre = nombre;
        this.ip = ip;
        this.codigos = codigos;
        // La subred es el cuarto octeto de la IP
        this.subred = Integer.parseInt(ip.split("\\.")[3]);

        // El riesgo es la suma de los códigos divisibles por 3 por la cantidad de caracteres
        // distintos del nombre, sin contar espacios y distinguiendo mayúsculas
        int suma = 0;
        for (int codigo : codigos) {
            if (codigo % 3 == 0) suma += codigo;
        }
        Set<Character> caracteres = new HashSet<>();
        for (char c : nombre.toCharArray()) {
            if (c != ' ') caracteres.add(c);
        }
        // Example: "ab a" with codes 3, 4, 9 sums 12 and has two distinct characters, a and b, so
        // the riesgo is 24; "Ab a" adds A and gives 36.
        this.riesgo = suma * caracteres.size();
    }

    public String getNombre() {
        return nombre;
    }

    public String getIp() {
        return ip;
    }

    public List<Integer> getCodigos() {
        return codigos;
    }

    public int getSubred() {
        return subred;
    }

    public int getRiesgo() {
        return riesgo;
    }

    @Override
    public String toString() {
        return nombre + " (" + ip + ")";
    }
}
