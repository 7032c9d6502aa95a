/*
 * Maps Notification objects to a SQLite `Notification` table through the DBFlow ModelAdapter
 * contract: it supplies the table's creation SQL, binds model fields by position into the insert,
 * compiled-insert and update statements, and rebuilds models from cursor rows. The row key is an
 * autoincrement `id`. exists and getPrimaryConditionClause look rows up by it, and
 * updateAutoIncrement writes a generated id back into the model. A notification's user is stored
 * as two key columns pointing at User2's table. On load those columns become a User2 that carries
 * only its two keys.
 */
package cra.sysdata.com.craapp.models;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Maps Notification rows to the `Notification` table. Every statement below uses the column order
 * of getCreationQuery(): id, the two user key columns, then message through sensorId. The indexes in bindToInsertStatement, bindToUpdateStatement and loadFromCursor
 * depend on that order.
 */
public final class NotificationAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter<Notification> {
  /**
   * Column handle for the autoincrement key; getPrimaryConditionClause builds its `id` equality
   * from it.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "id");

  /**
   * With USER_PARTY_ID this forms the composite foreign key to User2's `username` and
   * `userPartyId` columns.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> USER_USERNAME = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "user_username");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> USER_PARTY_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "user_userPartyId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> MESSAGE = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "message");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> TIMESTAMP = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "timestamp");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> CATEGORY = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "category");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> BEHAVIOUR = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "behaviour");

  /**
   * Declared Boolean, but the bind methods write 1 or 0 into an INTEGER column.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> IS_READ = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "isRead");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<Boolean> DELETED = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "deleted");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> SEND_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "sendId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> PN_REQUEST_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "pnRequestId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> MESSAGE_EXTENDED = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "messageExtended");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> MODULE_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "moduleId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> CONTRACT_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "contractId");

  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> DEVICE_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "deviceId");

  /**
   * The bind methods write getNotes() into this column, so a query filtering on SENSOR_ID matches
   * notes values.
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> SENSOR_ID = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Notification.class, "sensorId");

  /**
   * Same order as the table's columns in getCreationQuery().
   */
  public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] ALL_PROPERTIES = new com.raizlabs.android.dbflow.sql.language.property.IProperty[] {ID,USER_USERNAME,USER_PARTY_ID,MESSAGE,TIMESTAMP,CATEGORY,BEHAVIOUR,IS_READ,DELETED,SEND_ID,PN_REQUEST_ID,MESSAGE_EXTENDED,MODULE_ID,CONTRACT_ID,DEVICE_ID,SENSOR_ID};

  /**
   * Receives the database definition this adapter belongs to and hands it to ModelAdapter
   * unchanged.
   */
  public NotificationAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name comes from FlowManager at call time rather than a literal, so it
    // follows however User2's table is named. NO ACTION on update and delete means changing or
    // removing a user never cascades into these rows. Booleans use INTEGER columns.
    return "CREATE TABLE IF NOT EXISTS `Notification`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_username` TEXT ,`user_userPartyId` TEXT, `message` TEXT, `timestamp` INTEGER, `category` INTEGER, `behaviour` TEXT, `isRead` INTEGER, `deleted` INTEGER, `sendId` TEXT, `pnRequestId` TEXT, `messageExtended` TEXT, `moduleId` TEXT, `contractId` TEXT, `deviceId` TEXT, `sensorId` TEXT, FOREIGN KEY(`user_username`, `user_userPartyId`) REFERENCES " + FlowManager.getTableName(User2.class) + "(`username`, `userPartyId`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Writes the fifteen non-id columns at start+1 to start+15. With start 0 they line up with the
   * fifteen placeholders of getInsertStatementQuery(). bindToStatement passes start 1, so they follow id in getCompiledStatementQuery().
   */
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Notification model, int start) {
    // A null user (as after a parcel round trip) writes the username and npc that setUser or the
    // parcel kept, so the row stays linked to its user.
    if (model.user != null) {
      // When the model holds a live user object, its current keys win over the userUsername and
      // userNpc fields.
      statement.bindStringOrNull(start + 1, model.user.getUsername());
      statement.bindStringOrNull(start + 2, model.user.getUserPartyId());
    } else {
      statement.bindStringOrNull(start + 1, model.userUsername);
      statement.bindStringOrNull(start + 2, model.userNpc);
    }
    statement.bindStringOrNull(start + 3, model.getMessage());
    // Timestamp is bound as a long; the int category is widened to a long for the INTEGER column.
    statement.bindLong(start + 4, model.getTimestamp());
    statement.bindLong(start + 5, model.getCategory());
    statement.bindStringOrNull(start + 6, model.getBehaviour());
    // true becomes 1 and false becomes 0; loadFromCursor turns them back with getBoolean.
    statement.bindLong(start + 7, model.isRead() ? 1L : 0L);
    statement.bindLong(start + 8, model.isDeleted() ? 1L : 0L);
    statement.bindStringOrNull(start + 9, model.getSendId());
    statement.bindStringOrNull(start + 10, model.getPnRequestId());
    statement.bindStringOrNull(start + 11, model.getMessageExtended());
    statement.bindStringOrNull(start + 12, model.getModuleId());
    statement.bindStringOrNull(start + 13, model.getContractId());
    statement.bindStringOrNull(start + 14, model.getDeviceId());
    // The sensorId column holds the notes value. loadFromCursor reads it back through setNotes, so the two must
    // change together.
    statement.bindStringOrNull(start + 15, model.getNotes());
  }

  /**
   * id takes index 1, so together with bindToInsertStatement this fills all sixteen placeholders of getCompiledStatementQuery().
   */
  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Notification model) {
    // The model's current id is written explicitly. Under INSERT OR IGNORE, an id already in the
    // table makes the whole insert a no-op instead of an error.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Seventeen values for getUpdateStatementQuery(): the sixteen SET columns in table order, then id again at index 17
   * for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Notification model) {
    // id is set to its own value in the SET list, so an update never moves a row to another key.
    statement.bindLong(1, model.id);
    // Same fallback as bindToInsertStatement: the live user's keys, else the stored username and
    // npc fields.
    if (model.user != null) {
      statement.bindStringOrNull(2, model.user.getUsername());
      statement.bindStringOrNull(3, model.user.getUserPartyId());
    } else {
      statement.bindStringOrNull(2, model.userUsername);
      statement.bindStringOrNull(3, model.userNpc);
    }
    statement.bindStringOrNull(4, model.getMessage());
    statement.bindLong(5, model.getTimestamp());
    statement.bindLong(6, model.getCategory());
    statement.bindStringOrNull(7, model.getBehaviour());
    statement.bindLong(8, model.isRead() ? 1L : 0L);
    statement.bindLong(9, model.isDeleted() ? 1L : 0L);
    statement.bindStringOrNull(10, model.getSendId());
    statement.bindStringOrNull(11, model.getPnRequestId());
    statement.bindStringOrNull(12, model.getMessageExtended());
    statement.bindStringOrNull(13, model.getModuleId());
    statement.bindStringOrNull(14, model.getContractId());
    statement.bindStringOrNull(15, model.getDeviceId());
    statement.bindStringOrNull(16, model.getNotes());
    // Binds the WHERE `id`=? placeholder. UPDATE OR REPLACE lets SQLite delete any other row that
    // would conflict with the new values instead of failing.
    statement.bindLong(17, model.id);
  }

  @Override
  public final boolean exists(Notification model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
    // An id of 0 or below short-circuits to false without touching the database. For example, a
    // model whose id is still 0 is reported as absent, while id 5 triggers a count query for
    // `id`=5.
    return model.id > 0 && com.raizlabs.android.dbflow.sql.language.SQLite.selectCountOf().from(Notification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final Number getAutoIncrementingId(Notification model) {
    // Returns the id field, boxed to a Long for the Number return type.
    return model.id;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.OperatorGroup getPrimaryConditionClause(Notification model) {
    com.raizlabs.android.dbflow.sql.language.OperatorGroup clause = com.raizlabs.android.dbflow.sql.language.OperatorGroup.clause();
    // The key is the id column alone; the user columns take no part in identifying a row.
    clause.and(ID.eq(model.id));
    return clause;
  }

  @Override
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, Notification model) {
    // A missing or NULL id column falls back to the cursor's default rather than throwing.
    model.id = cursor.getLongOrDefault("id");
    // An index of -1 means the query's projection did not include that column.
    int index_user_username = cursor.getColumnIndex("user_username");
    int index_user_userPartyId = cursor.getColumnIndex("user_userPartyId");
    // A user is rebuilt only when both key columns are present and non-NULL. A row with a username
    // but a NULL party id, for example, loads with user set to null.
    if (index_user_username != -1 && !cursor.isNull(index_user_username) && index_user_userPartyId != -1 && !cursor.isNull(index_user_userPartyId)) {
      // The new User2 carries just the two key values; none of its other fields are read from its
      // own table here.
      model.user = new User2();
      model.user.setUsername(cursor.getString(index_user_username));
      model.user.setUserPartyId(cursor.getString(index_user_userPartyId));
      // Passes the rebuilt object through setUser, so whatever that setter does on assignment also
      // happens on load.
      model.setUser(model.user);
    } else {
      model.user = null;
    }
    model.setMessage(cursor.getStringOrDefault("message"));
    model.setTimestamp(cursor.getLongOrDefault("timestamp"));
    model.setCategory(cursor.getIntOrDefault("category"));
    model.setBehaviour(cursor.getStringOrDefault("behaviour"));
    int index_isRead = cursor.getColumnIndex("isRead");
    // An absent or NULL isRead column loads as unread rather than failing.
    if (index_isRead != -1 && !cursor.isNull(index_isRead)) {
      model.setRead(cursor.getBoolean(index_isRead));
    } else {
      model.setRead(false);
    }
    int index_deleted = cursor.getColumnIndex("deleted");
    // Same rule as isRead: an absent or NULL deleted column loads as false.
    if (index_deleted != -1 && !cursor.isNull(index_deleted)) {
      model.setDeleted(cursor.getBoolean(index_deleted));
    } else {
      model.setDeleted(false);
    }
    // Each string column goes through getStringOrDefault, so an absent or NULL column gives the
    // cursor's default value.
    model.setSendId(cursor.getStringOrDefault("sendId"));
    model.setPnRequestId(cursor.getStringOrDefault("pnRequestId"));
    model.setMessageExtended(cursor.getStringOrDefault("messageExtended"));
    model.setModuleId(cursor.getStringOrDefault("moduleId"));
    model.setContractId(cursor.getStringOrDefault("contractId"));
    model.setDeviceId(cursor.getStringOrDefault("deviceId"));
    // Reads sensorId back into notes, mirroring bindToInsertStatement and bindToUpdateStatement.
    model.setNotes(cursor.getStringOrDefault("sensorId"));
  }

  @Override
  public final Notification newInstance() {
    // Produces the empty Notification that loadFromCursor then fills.
    return new Notification();
  }

  /**
   * Stores the generated row id in the model. exists and getPrimaryConditionClause rely on it being above 0 afterwards.
   */
  @Override
  public final void updateAutoIncrement(Notification model, Number newRowId) {
    // Narrows whatever Number the library passes to a long. For example, a new row id of 12 makes
    // model.id 12, so later exists calls query `id`=12.
    model.id = newRowId.longValue();
  }

  @Override
  public final Class<Notification> getModelClass() {
    return Notification.class;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<Notification> createSingleModelSaver() {
    // The saver returned here handles saves of single Notification models; updateAutoIncrement is
    // the path by which a generated id reaches the model.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
  }

  @Override
  public final String getInsertStatementQuery() {
    // id is left out, so SQLite's AUTOINCREMENT picks it. The fifteen placeholders match
    // bindToInsertStatement at start 0. OR IGNORE skips a conflicting row instead of raising an
    // error.
    return "INSERT OR IGNORE INTO `Notification`(`user_username`,`user_userPartyId`,`message`,`timestamp`,`category`,`behaviour`,`isRead`,`deleted`,`sendId`,`pnRequestId`,`messageExtended`,`moduleId`,`contractId`,`deviceId`,`sensorId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seventeen placeholders: sixteen in SET in table order, plus one for the WHERE id.
    return "UPDATE OR REPLACE `Notification` SET `id`=?,`user_username`=?,`user_userPartyId`=?,`message`=?,`timestamp`=?,`category`=?,`behaviour`=?,`isRead`=?,`deleted`=?,`sendId`=?,`pnRequestId`=?,`messageExtended`=?,`moduleId`=?,`contractId`=?,`deviceId`=?,`sensorId`=? WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so the name can be spliced straight into SQL text.
    return "`Notification`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists id first, giving sixteen placeholders; bindToStatement fills them.
    return "INSERT OR IGNORE INTO `Notification`(`id`,`user_username`,`user_userPartyId`,`message`,`timestamp`,`category`,`behaviour`,`isRead`,`deleted`,`sendId`,`pnRequestId`,`messageExtended`,`moduleId`,`contractId`,`deviceId`,`sensorId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
}
