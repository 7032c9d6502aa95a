/*
 * Maps PolicyGroupItem objects to a `PolicyGroupItem` SQLite table whose key is the pair of id and
 * npc rather than a generated number. Inserts bind the three string columns by position, and
 * updates rewrite a row matched on both key columns. exists and getPrimaryConditionClause locate
 * rows by the same pair. loadFromCursor copies the three columns back through the model's setters.
 */
package cra.sysdata.com.craapp.models;

public final class PolicyGroupItemAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<PolicyGroupItem> {
  /**
   * ID and NPC are each only half of the key; getPrimaryConditionClause always ANDs both.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> ID = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(PolicyGroupItem.class, "id");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> NPC = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(PolicyGroupItem.class, "npc");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> DESCRIPTION = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(PolicyGroupItem.class, "description");

  /**
   * Ordered as the table's columns: id, npc, description.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[] {ID,NPC,DESCRIPTION};

  public PolicyGroupItemAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, PolicyGroupItem model, int start) {
    // Binds to start+1 through start+3; at start 0 these fill the three placeholders of
    // getCompiledStatementQuery in column order.
    statement.bindStringOrNull(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getNpc());
    statement.bindStringOrNull(start + 3, model.getDescription());
  }

  /**
   * Five values for getUpdateStatementQuery(): id, npc and description for SET, then id and npc again for WHERE. Both
   * sets come from the same model, so the key columns are rewritten only with their current
   * values.
   */
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, PolicyGroupItem model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getNpc());
    statement.bindStringOrNull(3, model.getDescription());
    statement.bindStringOrNull(4, model.getId());
    statement.bindStringOrNull(5, model.getNpc());
  }

  @Override
  public final boolean exists(PolicyGroupItem model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // Unlike an autoincrement check, there is no key shortcut here. Every call runs a count query
    // on the id-and-npc pair.
    return com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(PolicyGroupItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(PolicyGroupItem model) {
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
    // Matching needs both values. A row with the same id but another npc, for example, is a
    // different item.
    clause.and(ID.eq(model.getId()));
    clause.and(NPC.eq(model.getNpc()));
    return clause;
  }

  @Override
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, PolicyGroupItem model) {
    // Absent or NULL columns fall back to the cursor's default string value.
    model.setId(cursor.getStringOrDefault("id"));
    model.setNpc(cursor.getStringOrDefault("npc"));
    model.setDescription(cursor.getStringOrDefault("description"));
  }

  @Override
  public final PolicyGroupItem newInstance() {
    return new PolicyGroupItem();
  }

  @Override
  public final boolean save(PolicyGroupItem model) {
    // Delegates to ModelAdapter's save unchanged; overriding it only marks the method final in
    // this class.
    return super.save(model);
  }

  @Override
  public final Class<PolicyGroupItem> getModelClass() {
    return PolicyGroupItem.class;
  }

  @Override
  public final String getCreationQuery() {
    // The composite PRIMARY KEY makes (id, npc) unique. The same id can appear once per npc value.
    return "CREATE TABLE IF NOT EXISTS `PolicyGroupItem`(`id` TEXT, `npc` TEXT, `description` TEXT, PRIMARY KEY(`id`, `npc`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The WHERE clause uses both key columns, matching bindToUpdateStatement's indexes 4 and 5.
    return "UPDATE OR REPLACE `PolicyGroupItem` SET `id`=?,`npc`=?,`description`=? WHERE `id`=? AND `npc`=?";
  }

  @Override
  public final String getTableName() {
    return "`PolicyGroupItem`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR IGNORE means inserting an item whose (id, npc) already exists leaves the stored
    // description untouched. Only the update statement changes an existing row.
    return "INSERT OR IGNORE INTO `PolicyGroupItem`(`id`,`npc`,`description`) VALUES (?,?,?)";
  }
}
