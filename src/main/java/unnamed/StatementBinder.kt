package unnamed

/** Binds an entity's columns to a prepared INSERT or UPDATE statement (the user_info DAO's adapters). */
interface StatementBinder<T> {
    fun bind(statement: BindableStatement, entity: T)
}
