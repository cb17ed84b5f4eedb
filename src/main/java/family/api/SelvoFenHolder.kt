package family.api

/**
 * Single process-wide SelvoFen instance, created once when the holder is first accessed.
 */
object SelvoFenHolder {
    val selvoFen: ISelvoFen = SelvoFen()
}
