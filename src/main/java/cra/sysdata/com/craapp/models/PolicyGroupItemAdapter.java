package cra.sysdata.com.craapp.models;

/**
 * Maps PolicyGroupItem to a table whose primary key is the pair (id, npc). The same id can appear
 * once per npc.
 */
public final class PolicyGroupItemAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<PolicyGroupItem> {
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> ID = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(PolicyGroupItem.class, "id");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> NPC = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(PolicyGroupItem.class, "npc");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> DESCRIPTION = new com.raizlabs.android.dbflow.sql.language.property.Property<String>(PolicyGroupItem.class, "description");

  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[] {ID,NPC,DESCRIPTION};

  public PolicyGroupItemAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final void d(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, PolicyGroupItem model, int start) {
    statement.g(start + 1, model.getId());
    statement.g(start + 2, model.getNpc());
    statement.g(start + 3, model.getDescription());
  }

  /**
   * Five values for I(): id, npc and description for SET, then id and npc again for WHERE. Both
   * sets come from the same model, so the key columns are rewritten only with their current
   * values.
   */
  @Override
  public final void c(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, PolicyGroupItem model) {
    statement.g(1, model.getId());
    statement.g(2, model.getNpc());
    statement.g(3, model.getDescription());
    statement.g(4, model.getId());
    statement.g(5, model.getNpc());
  }

  /**
   * There is no guard on the key here. The existence query always runs and matches on both id and
   * npc.
   */
  @Override
  public final boolean g(PolicyGroupItem model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    return com.raizlabs.android.dbflow.sql.language.SQLite.c().b(PolicyGroupItem.class).r(l(model)).h(wrapper);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup l(PolicyGroupItem model) {
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.p();
    // Both key parts are needed. Matching on id alone could hit the same id under another npc.
    clause.n(ID.b(model.getId()));
    clause.n(NPC.b(model.getNpc()));
    return clause;
  }

  @Override
  public final void o(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, PolicyGroupItem model) {
    model.setId(cursor.F("id"));
    model.setNpc(cursor.F("npc"));
    model.setDescription(cursor.F("description"));
  }

  @Override
  public final PolicyGroupItem r() {
    return new PolicyGroupItem();
  }

  @Override
  public final boolean K(PolicyGroupItem model) {
    return super.K(model);
  }

  @Override
  public final Class<PolicyGroupItem> i() {
    return PolicyGroupItem.class;
  }

  @Override
  public final String A() {
    return "CREATE TABLE IF NOT EXISTS `PolicyGroupItem`(`id` TEXT, `npc` TEXT, `description` TEXT, PRIMARY KEY(`id`, `npc`))";
  }

  @Override
  public final String I() {
    return "UPDATE OR REPLACE `PolicyGroupItem` SET `id`=?,`npc`=?,`description`=? WHERE `id`=? AND `npc`=?";
  }

  @Override
  public final String a() {
    return "`PolicyGroupItem`";
  }

  @Override
  public final String z() {
    // With OR IGNORE, inserting an (id, npc) pair that already exists keeps the stored
    // description.
    return "INSERT OR IGNORE INTO `PolicyGroupItem`(`id`,`npc`,`description`) VALUES (?,?,?)";
  }
}
