/*
 * Plain JUnit checks of Niveles with no Android runtime: across 30 generated operations, exactly
 * one of the three answer labels must equal the result. A separate test checks how the level
 * follows the score and how much a correct answer adds.
 */
package mental.calculo.juego.maths.calculomental;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NivelesTest {

    @Test
    public void unSoloBotonLlevaLaRespuestaCorrecta() {
        Niveles niveles = new Niveles();
        for (int i = 0; i < 30; i++) {
            niveles.nuevaOperacion(false);
            String correcto = Integer.toString(niveles.resultadoCorrecto);
            int veces = 0;
            for (String boton : new String[] {niveles.txtBoton1, niveles.txtBoton2, niveles.txtBoton3}) {
                if (correcto.equals(boton)) {
                    veces++;
                }
            }
            // niveles.txt is the failure message, so a failing run names the operation that broke
            // the rule.
            assertEquals(niveles.txt, 1, veces);
        }
    }

    @Test
    public void cadaAciertoSumaElResultadoMas200YCadaMilPuntosEsUnNivel() {
        Niveles niveles = new Niveles();
        niveles.setPuntos(999);
        // Scores of 999 and 1999 both show level 1, so anything below 2000 counts as level 1.
        assertEquals(1, niveles.nivel);
        niveles.setPuntos(1999);
        assertEquals(1, niveles.nivel);
        niveles.setPuntos(2500);
        assertEquals(2, niveles.nivel);

        niveles.setPuntos(1900);
        niveles.nuevaOperacion(false);
        // Captured before the hit replaces it. A result of 7 should turn 1900 into 2107 points and
        // level 2.
        int resultado = niveles.resultadoCorrecto;
        niveles.nuevaOperacion(true);
        assertEquals(1900 + resultado + 200, niveles.puntos);
        assertEquals(niveles.puntos / 1000, niveles.nivel);
    }
}
