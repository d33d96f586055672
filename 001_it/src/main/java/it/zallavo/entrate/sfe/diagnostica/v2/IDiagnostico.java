package it.zallavo.entrate.sfe.diagnostica.v2;

/**
 * Un diagnostico di controllo (del contenuto o dello schema).
 */
public interface IDiagnostico {
}
