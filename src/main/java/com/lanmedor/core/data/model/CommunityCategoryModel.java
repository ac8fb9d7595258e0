/*
 * Gson model of a category whose equality lets lists remove duplicates and find categories: saved
 * categories match by id, new ones by name.
 */
package com.lanmedor.core.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/** A category of a community; a new category typed by the user has no id yet. */
public class CommunityCategoryModel implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("name")
    @Expose
    private String name;

    public CommunityCategoryModel() {
    }

    public CommunityCategoryModel(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Equal by id; a new category (no id) is equal to another new one of the same name. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CommunityCategoryModel)) return false;
        CommunityCategoryModel other = (CommunityCategoryModel) o;
        // If either side has an id, the ids decide. For example, id 3 equals only id 3, and a new
        // "Art" never equals a saved "Art".
        return id != null || other.id != null ? Objects.equals(id, other.id) : Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: two equal objects either share an id or both lack one and share a
        // name, so their hashes match.
        return id != null ? id.hashCode() : Objects.hashCode(name);
    }
}
